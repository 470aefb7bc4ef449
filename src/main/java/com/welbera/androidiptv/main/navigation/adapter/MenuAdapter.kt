/*
 * Shows a list of Menu entries in a RecyclerView and reports row clicks through itemClickListener.
 * Each row displays the entry's title. New lists go through ListAdapter's submitList, so
 * ItemDiffCallback decides which rows change.
 */
package com.welbera.androidiptv.main.navigation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MenuItemBinding
import app.ui.diff.ItemDiffCallback
import com.welbera.dataprovider.models.Menu

class MenuAdapter: ListAdapter<Menu, MenuAdapter.MenuViewHolder>(ItemDiffCallback()) {

    /**
     * Null means clicks are ignored. Otherwise it receives the clicked row's position and the Menu
     * at that position.
     */
    var itemClickListener: ((adapterPosition: Int, item: Menu) -> Unit)? = null

    inner class MenuViewHolder(private val binding: MenuItemBinding): RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // A click can arrive after the row was removed, when the position is NO_POSITION.
                // In that case getItem must not be called.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener?.invoke(adapterPosition, getItem(adapterPosition))
            }
        }

        fun bind(data: Menu) {
            binding.title.text = data.title
        }
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return MenuViewHolder(MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent,false))
    }

}
